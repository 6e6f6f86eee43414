/*
 * Custom dislike dialog for the ad SDK that shows the ad's filter words as one flat list and
 * reports the tapped word to a listener. The constructor flattens the nested filter-word tree from
 * DislikeInfo once. FilterAdapter then reads that list to build one centered TextView per word.
 * The layout and the TTDislikeListView id are handed to TTDislikeDialogAbstract through the
 * overridden getters, and onCreate attaches the click handling after the base setup.
 */
package com.travel.travel.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.dzxc.lvyougl.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Holds only leaf words, in depth-first order; never null, because flattenFilterWords always
     * returns a list.
     */
    final List<FilterWord> filterWords;

    final DislikeInfo dislikeInfo;

    final PersonalizationPrompt personalizationPrompt;

    private FilterSelectListener filterListener;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = this.dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 递归拍平下来一维数据
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        // Depth-first at any depth: a word that has second-level options is replaced by its
        // flattened options, and a null input gives an empty list. For [A, B{B1, B2}, C] the
        // result is [A, B1, B2, C].
        List<FilterWord> words = new ArrayList<>();
        if (filterWords != null) {
            for (final FilterWord w : filterWords) {
                if (w.hasSecondOptions()) {
                    List<FilterWord> subWords = flattenFilterWords(w.getOptions());
                    words.addAll(subWords);
                } else {
                    words.add(w);
                }
            }
        }
        return words;
    }

    /**
     * Optional; with no listener, a tap only dismisses the dialog.
     */
    public void setFilterListener(FilterSelectListener listener) {
        this.filterListener = listener;
    }

    public void setDislikeCallback(DislikeCallback callback) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returns null, so this class supplies no explicit layout parameters.
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // The same id that onCreate looks up to attach the adapter and click listener.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        FilterAdapter adapter = new FilterAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, whether or not a listener is set.
                dismiss();
                if (filterListener != null) {
                    FilterWord filterWord = null;
                    // If the item lookup or the cast throws, the listener is still called, with
                    // null.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                    }
                    filterListener.onSelected(filterWord);
                }
            }
        });
    }

    public interface FilterSelectListener {
        void onSelected(FilterWord option);
    }

    public interface DislikeCallback {

    }

    class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // filterWords is assigned once in the constructor and is never null, so the count is
            // simply the number of flattened words.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            // Each row is a new TextView with 40-pixel padding on every side and black, centered
            // text showing the word's name.
            TextView td = new TextView(getContext());
            td.setPadding(40, 40, 40, 40);
            td.setTextColor(Color.BLACK);
            td.setGravity(Gravity.CENTER);
            td.setText(word.getName());
            return td;
        }
    }

}
