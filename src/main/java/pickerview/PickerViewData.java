package pickerview;

/**
 * An item the options picker can show.
 */
public interface PickerViewData {
    String getPickerViewText();
}
