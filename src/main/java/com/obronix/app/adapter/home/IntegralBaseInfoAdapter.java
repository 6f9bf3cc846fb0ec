/*
 * Binds a list of form-field records to ListView rows, making each row a divider, a tappable
 * selection row or a typed entry row according to the record's type string. getView inflates a row
 * once, caches its child views in a ViewHolder stored as the row tag, and then resets every
 * visibility on each bind. This reset is needed because a recycled row may last have shown a
 * different kind of field. Taps on a selection row are passed out by position through
 * OnSelectClickListener, which the host installs with setOnSelectClickListener. Text typed into
 * entry rows is not read back by this adapter.
 */
package com.obronix.app.adapter.home;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obronix.app.R;
import com.zenvinia.api.data.Score_form_fieldData;

import java.util.ArrayList;

public class IntegralBaseInfoAdapter extends BaseAdapter {
    private Context mConText;
    private ArrayList<Score_form_fieldData> list;
    public OnSelectClickListener onSelectClickListener;
    public IntegralBaseInfoAdapter(ArrayList<Score_form_fieldData> list, Context mConText) {
        this.list=list;
        this.mConText=mConText;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows; getItem and getView still
        // index the list directly and assume it is non-null.
        return null != list ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each record's type must be non-null because it is compared with equals, and a "select"
     * record also needs a non-null placeholder for the contains check.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // is reused, which avoids repeated findViewById lookups.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mConText).inflate(R.layout.item_layout_integral_info, null);
            viewholder.tvTitle = (TextView)convertView.findViewById(R.id.tv_integral_title);
            viewholder.etHint = (EditText)convertView.findViewById(R.id.et_integral_content);
            viewholder.tvSplite = convertView.findViewById(R.id.view_spilt);
            viewholder.tvHint = (TextView)convertView.findViewById(R.id.tv_integral_content);
            viewholder.rlContent = (RelativeLayout)convertView.findViewById(R.id.rl_content);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // A "sep" row hides the whole content block and shows only the divider, so its title and
        // input keep whatever an earlier binding left in them.
        if (list.get(position).type.equals("sep")){
            viewholder.rlContent.setVisibility(View.GONE);
            viewholder.tvSplite.setVisibility(View.VISIBLE);
        } else {
            viewholder.rlContent.setVisibility(View.VISIBLE);
            viewholder.tvSplite.setVisibility(View.GONE);
            // Setting an empty string clears the title a recycled row may still show from a
            // previous record.
            if (TextUtils.isEmpty(list.get(position).title)){
                viewholder.tvTitle.setText("");
            } else {
                viewholder.tvTitle.setText(list.get(position).title);
            }
            if (list.get(position).type.equals("select")){
                viewholder.etHint.setVisibility(View.GONE);
                viewholder.tvHint.setVisibility(View.VISIBLE);
                // The hint colour depends on whether the placeholder contains "选择"; any other
                // placeholder gets the regular text colour.
                if (list.get(position).placeholder.contains("选择")){
                    viewholder.tvHint.setHintTextColor(mConText.getResources().getColor(R.color.bg_Main_split));
                } else {
                    viewholder.tvHint.setHintTextColor(mConText.getResources().getColor(R.color.text_color));
                }
                viewholder.tvHint.setHint(list.get(position).placeholder);
            } else {
                // A numeric keyboard is used only when field_type is exactly "number". The input
                // type is set on every bind because the EditText may be recycled from a numeric
                // row.
                if (!TextUtils.isEmpty(list.get(position).field_type) && list.get(position).field_type.equals("number")){
                    viewholder.etHint.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    viewholder.etHint.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                viewholder.etHint.setVisibility(View.VISIBLE);
                viewholder.tvHint.setVisibility(View.GONE);
                viewholder.etHint.setHint(list.get(position).placeholder);

            }
        }
        // The listener is attached again on each bind so that the captured position matches the
        // record now shown. A hidden tvHint receives no taps, so in practice only selection rows
        // report.
        viewholder.tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectClickListener != null){
                    onSelectClickListener.onSelectClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row so that rebinding only changes their content.
     */
    class ViewHolder {
        TextView tvTitle;
        EditText etHint;
        View tvSplite;
        TextView tvHint;
        RelativeLayout rlContent;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener){
        this.onSelectClickListener=onSelectClickListener;
    }

    public interface OnSelectClickListener{
        public void onSelectClick(int position);
    }
}
