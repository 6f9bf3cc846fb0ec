/*
 * Renders a scoring form in a ListView, laying each record out as a divider, a selection row, a
 * typed entry row with a unit, a read-only value row, or a score line for any other type. The
 * choice is made from the record's type string. Each bind resets every child view's visibility and
 * text, because ViewHolder rows are recycled across these kinds. Selection taps go out by position
 * through OnSelectClickListener. Typed text goes out through OnEditFocusListener, gated by the
 * shared public flag. A caller installs both listeners through their setters and must set flag
 * back to false after each edit callback to receive the next one.
 */
package com.obronix.app.adapter.home;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class IntegralBaseScoreAdapter extends BaseAdapter {
    private Context mConText;
    private ArrayList<Score_form_fieldData> list;
    /**
     * A gate shared by the watchers of all rows. The first text change in any row sets it to true,
     * and later changes report nothing until a caller clears it.
     */
    public boolean flag = false;
    public OnSelectClickListener onSelectClickListener;
    public OnEditFocusListener onEditFocusListener;

    public IntegralBaseScoreAdapter(ArrayList<Score_form_fieldData> list, Context mConText) {
        this.list = list;
        this.mConText = mConText;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still index the list directly.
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
     * Each record's type must be non-null, since it is compared with equals.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mConText).inflate(R.layout.item_layout_integral_base_score, null);
            viewholder.tvTitle = (TextView) convertView.findViewById(R.id.tv_integral_title);
            viewholder.tvScore = (TextView) convertView.findViewById(R.id.tv_integral_score);
            viewholder.tvMaxScore = (TextView) convertView.findViewById(R.id.tv_integral_max_score);
            viewholder.etHint = (EditText) convertView.findViewById(R.id.et_integral_content);
            viewholder.tvUnit = (TextView) convertView.findViewById(R.id.tv_integral_unit);
            viewholder.tvSplite = convertView.findViewById(R.id.view_spilt);
            viewholder.tvHint = (TextView) convertView.findViewById(R.id.tv_integral_content);
            viewholder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // A "sep" row shows only the divider and hides the content block, leaving its inner views
        // as the last binding set them.
        if (list.get(position).type.equals("sep")) {
            viewholder.rlContent.setVisibility(View.GONE);
            viewholder.tvSplite.setVisibility(View.VISIBLE);
        } else {
            viewholder.rlContent.setVisibility(View.VISIBLE);
            viewholder.tvSplite.setVisibility(View.GONE);
            // A "score_result" row never shows a title in tvTitle. It falls into the catch-all
            // branch below, where its title is shown in tvMaxScore instead.
            if (!list.get(position).type.equals("score_result")) {
                if (TextUtils.isEmpty(list.get(position).title)) {
                    viewholder.tvTitle.setText("");
                } else {
                    viewholder.tvTitle.setText(list.get(position).title);
                }
            } else {
                viewholder.tvTitle.setText("");
            }

            if (list.get(position).type.equals("select")) {
                viewholder.etHint.setVisibility(View.GONE);
                viewholder.tvUnit.setVisibility(View.GONE);
                viewholder.tvHint.setVisibility(View.VISIBLE);
                viewholder.tvMaxScore.setVisibility(View.GONE);
                // The score badge appears only when the score is non-empty.
                if (TextUtils.isEmpty(list.get(position).score)) {
                    viewholder.tvScore.setVisibility(View.GONE);
                } else {
                    viewholder.tvScore.setVisibility(View.VISIBLE);
                    viewholder.tvScore.setText(list.get(position).score);
                }
                // The placeholder must be non-null here, because contains runs before the
                // emptiness check below; containing "选择" picks the split colour for the hint.
                if (list.get(position).placeholder.contains("选择")) {
                    viewholder.tvHint.setHintTextColor(mConText.getResources().getColor(R.color.bg_Main_split));
                } else {
                    viewholder.tvHint.setHintTextColor(mConText.getResources().getColor(R.color.text_color));
                }
                // An empty placeholder falls back to the hint "请选择".
                if (TextUtils.isEmpty(list.get(position).placeholder)) {
                    viewholder.tvHint.setHint("请选择");
                } else {
                    viewholder.tvHint.setHint(list.get(position).placeholder);
                }
            } else if (list.get(position).type.equals("text")) {
                // A typed entry row shows the EditText together with its unit label; the max-score
                // label stays hidden.
                viewholder.etHint.setVisibility(View.VISIBLE);
                viewholder.tvUnit.setVisibility(View.VISIBLE);
                viewholder.tvHint.setVisibility(View.GONE);
                viewholder.tvMaxScore.setVisibility(View.GONE);
                if (TextUtils.isEmpty(list.get(position).score)) {
                    viewholder.tvScore.setVisibility(View.GONE);
                } else {
                    viewholder.tvScore.setVisibility(View.VISIBLE);
                    viewholder.tvScore.setText(list.get(position).score);
                }
                // An empty placeholder falls back to the hint "请输入".
                if (TextUtils.isEmpty(list.get(position).placeholder)) {
                    viewholder.etHint.setHint("请输入");
                } else {
                    viewholder.etHint.setHint(list.get(position).placeholder);
                }
                viewholder.tvUnit.setText(list.get(position).step_unit);
                // A numeric keyboard is used only when field_type is exactly "number"; the input
                // type is set each time because the EditText may be recycled.
                if (!TextUtils.isEmpty(list.get(position).field_type) && list.get(position).field_type.equals("number")) {
                    viewholder.etHint.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    viewholder.etHint.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            } else if (list.get(position).type.equals("plain")) {
                // A "plain" row shows the record's value as real text in tvHint, not as a hint.
                // Its score view stays visible even when the score is empty.
                viewholder.etHint.setVisibility(View.GONE);
                viewholder.tvUnit.setVisibility(View.GONE);
                viewholder.tvHint.setVisibility(View.VISIBLE);
                viewholder.tvScore.setVisibility(View.VISIBLE);
                viewholder.tvMaxScore.setVisibility(View.GONE);

                viewholder.tvHint.setText(list.get(position).value);
                viewholder.tvScore.setText(list.get(position).score);
            } else {
                // Any other type, including "score_result", shows a score line. With an empty
                // score the whole content block is hidden, so the row shows nothing at all, since
                // the divider is also gone. Otherwise the title appears in tvMaxScore next to the
                // score.
                viewholder.etHint.setVisibility(View.GONE);
                viewholder.tvUnit.setVisibility(View.GONE);
                viewholder.tvHint.setVisibility(View.GONE);
                viewholder.tvScore.setVisibility(View.VISIBLE);
                viewholder.tvMaxScore.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(list.get(position).score)) {
                    viewholder.rlContent.setVisibility(View.GONE);
                } else {
                    viewholder.rlContent.setVisibility(View.VISIBLE);
                    viewholder.tvMaxScore.setText(list.get(position).title);
                    viewholder.tvScore.setText(list.get(position).score);
                }
            }
        }
        // The click listener is attached again on each bind so that the captured position matches
        // the current record.
        viewholder.tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelectClick(position);
                }
            }
        });
        // The previous watcher is removed before a new one is added. Without this, a recycled
        // EditText would collect watchers, and one edit would report for every position the row
        // had ever shown.
        viewholder.etHint.removeTextChangedListener(viewholder.watcher);
        viewholder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The callback fires only while flag is false, and flag is set to true first. For
                // example, typing "1" then "2" reports once with "1", and "2" is dropped unless
                // the caller resets flag in between.
                if (!flag) {
                    flag = true;
                    if (onEditFocusListener != null) {
                        // The reported value is the field's trimmed text, so typing "12 " reports
                        // "12".
                        onEditFocusListener.onEditFocus(position, viewholder.etHint.getText().toString().trim());
                    }
                }
            }
        };
        viewholder.etHint.addTextChangedListener(viewholder.watcher);
        return convertView;
    }

    /**
     * watcher keeps a reference to the listener now attached to etHint, so the next bind can
     * remove exactly that one.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvScore;
        TextView tvMaxScore;
        EditText etHint;
        TextView tvUnit;
        View tvSplite;
        TextView tvHint;
        RelativeLayout rlContent;
        TextWatcher watcher;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public void setOnEditFocusListener(OnEditFocusListener onEditFocusListener) {
        this.onEditFocusListener = onEditFocusListener;
    }

    public interface OnSelectClickListener {
        public void onSelectClick(int position);
    }

    /**
     * Despite its name, this is called from afterTextChanged, not from a focus change.
     */
    public interface OnEditFocusListener {
        public void onEditFocus(int position, String value);
    }
}
