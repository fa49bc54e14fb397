/*
 * Lists one item_name row per city, with the city name as its only text; which province's cities
 * appear depends solely on the list passed in.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.CityModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The cities of the chosen province.
 */
public class CityAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {

    public CityAdapter(List<CityModel> data) {
        super(R.layout.item_name, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityModel item) {
        holder.setText(R.id.name, item.name);
    }
}
