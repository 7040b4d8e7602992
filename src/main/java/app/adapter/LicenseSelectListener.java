/*
 * Callbacks fired when a license's checkbox is checked or unchecked.
 */
package app.adapter;

import com.pelnetro.licence.entity.LincenseEntity;

public interface LicenseSelectListener {
    public void onSelect(LincenseEntity entity);

    public void onDeselect(LincenseEntity entity);
}
