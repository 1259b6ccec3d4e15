/*
 * Shows saved PDFs as shelf items sized three across and tracks which ones the user has selected,
 * working with the drag-select library through IDragSelectAdapter. The selection is held as a list
 * of PDFDBBean objects rather than positions, and onBindViewHolder checks each row against it by
 * id to tint the name and show the check mark. Clicks and long presses on a row go to the Listener
 * with the adapter position. Each change through setSelected, toggleSelected or clearSelected is
 * followed by a redraw and a count report to the Listener. The list passed in is kept by
 * reference.
 */
package cn.renrorex.www.android.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.PDFDBBean;
import cn.renrorex.www.android.utils.Utils;

import com.afollestad.dragselectrecyclerview.IDragSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class BookShelfAdapter extends RecyclerView.Adapter<BookShelfAdapter.BookShelfHolder> implements IDragSelectAdapter {

    /**
     * The backing data; every index passed to this adapter's methods points into this list.
     */
    private List<PDFDBBean> list;

    /**
     * selectedIndices starts empty; callback may be null, and each use of it checks for that.
     */
    public BookShelfAdapter(Listener callback, List<PDFDBBean> list) {
        this.callback = callback;
        this.list = list;
        selectedIndices = new ArrayList<>();
    }

    public PDFDBBean getItem(int index) {
        return list.get(index);
    }

    @Override
    public BookShelfHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookshelf_item, parent, false);
        return new BookShelfHolder(v,callback);
    }

    @Override
    public void onBindViewHolder(final BookShelfHolder holder, int position) {
        // Removes ".pdf" wherever it appears in the name, so "notes.pdf" shows as "notes".
        holder.renrorex_name_tv.setText(getItem(position).getPDFName().replace(".pdf",""));
        holder.renrorex_time_tv.setText(getItem(position).getTime());

        Utils.displayImg(getItem(position).getImgUrl(),holder.renrorex_img_iv);

        FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Cover width is a third of the screen after 12dp is taken off; for example, a 1080px
        // screen at density 3 gives (1080-36)/3 = 348px.
        DisplayMetrics dm = x.app().getApplicationContext().getResources().getDisplayMetrics();
        int mScreenWidthTmp = dm.widthPixels;
        int dp_36 = Utils.dip2px(x.app().getApplicationContext(),12);
        int mScreenWidth=(mScreenWidthTmp-dp_36)/3;

        params.width=mScreenWidth;
        // Integer division runs before the multiply, so 348/5 = 69, times 7 gives 483px, keeping
        // roughly a 5:7 cover shape.
        params.height=mScreenWidth/5*7;
        holder.renrorex_img_iv.setLayoutParams(params);

        // Matched by id, so a selected bean still counts when the list holds a different object
        // with the same id.
        if(checkContains(position)){
            holder.renrorex_name_tv.setTextColor(x.app().getApplicationContext().getResources().getColor(R.color.color_primary));
            holder.isCheck_iv.setVisibility(View.VISIBLE);
        }else{
            holder.renrorex_name_tv.setTextColor(x.app().getApplicationContext().getResources().getColor(R.color.second_fontcolor));
            holder.isCheck_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void setSelected(int index, boolean selected) {
        // Uses List.remove and contains, which rely on the bean's equals; adding only when absent
        // keeps repeated drag events from duplicating entries.
        if (!selected) selectedIndices.remove(list.get(index));
        else if (!selectedIndices.contains(list.get(index)))
            selectedIndices.add(list.get(index));
        // Redraws only this row, then reports the new selected count.
        notifyItemChanged(index);
        if (callback != null) callback.onSelectionChanged(selectedIndices.size());
    }

    @Override
    public boolean isIndexSelectable(int index) {
        // Every row can be picked by drag selection.
        return true;
    }

    /**
     * Returns the live selection list, so a caller that changes it changes the adapter's state
     * without any redraw.
     */
    public List<PDFDBBean> getSelectedIndices() {
        return selectedIndices;
    }

    /**
     * Flips one item's selection by id: a matching entry is removed, and if none was found the
     * item is added.
     */
    public void toggleSelected(int index) {
        boolean isHave=false;
        for(int i=0;i<selectedIndices.size();i++){
            if(selectedIndices.get(i).getId()==list.get(index).getId()){
                selectedIndices.remove(i);
                isHave=true;
            }
        }
        if(!isHave){
            selectedIndices.add(list.get(index));
        }
        notifyItemChanged(index);
        if (callback != null) callback.onSelectionChanged(selectedIndices.size());
    }

    /**
     * The id match that binding uses to decide the selected look.
     */
    private boolean checkContains(int index){
        for(int i=0;i<selectedIndices.size();i++){
            if(selectedIndices.get(i).getId()==list.get(index).getId()){
                return true;
            }
        }
        return false;
    }

    public void clearSelected() {
        // An empty selection is left alone, so the Listener gets no zero-count event in that case;
        // otherwise all rows are redrawn, since any of them may have been selected.
        if (!selectedIndices.isEmpty()) {
            selectedIndices.clear();
            notifyDataSetChanged();
            if (callback != null) callback.onSelectionChanged(0);
        }
    }

    /**
     * Holds the row views and forwards clicks and long presses to the Listener, reading the row's
     * adapter position when the event fires.
     */
    static class BookShelfHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        private ImageView renrorex_img_iv,isCheck_iv;
        private TextView renrorex_name_tv,read_tv,renrorex_time_tv;

        private final Listener callback;

        public BookShelfHolder(View itemView, Listener callback) {
            super(itemView);
            this.callback = callback;

            renrorex_img_iv = (ImageView) itemView.findViewById(R.id.renrorex_img_iv);
            renrorex_name_tv = (TextView)itemView.findViewById(R.id.renrorex_name_tv);
            renrorex_time_tv = (TextView)itemView.findViewById(R.id.renrorex_time_tv);
            read_tv = (TextView) itemView.findViewById(R.id.read_tv);
            isCheck_iv = (ImageView) itemView.findViewById(R.id.isCheck_iv);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (callback != null) {
                callback.onLongClick(getAdapterPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /**
     * Declared after the holder class but assigned once, in the adapter constructor.
     */
    private final Listener callback;
    private List<PDFDBBean> selectedIndices;

    /**
     * Implemented by the owner: onClick and onLongClick receive the adapter position, and
     * onSelectionChanged receives the number of selected items.
     */
    public interface Listener {
        void onClick(int index);
        void onLongClick(int index);
        void onSelectionChanged(int count);
    }
}
