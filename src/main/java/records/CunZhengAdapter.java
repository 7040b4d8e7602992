/*
 * Binds CunZhengEntity rows into cun_zheng_list_item views, passing each CunZhengHolder the
 * current keyword and the adapter's item count.
 */
package records;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CunZhengEntity;

public class CunZhengAdapter extends BaseRecyclerAdapter<CunZhengEntity, CunZhengHolder> {

    private String keyword;

    public CunZhengAdapter() {
        super(R.layout.cun_zheng_list_item);
    }

    /**
     * Rows already shown keep the old keyword until they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(CunZhengHolder holder, CunZhengEntity entity) {
        // The item count is read at each bind, so it reflects the list size at that moment.
        holder.bind(entity, getData().size(), keyword);
    }

}
