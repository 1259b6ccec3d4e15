// Stand-in for the SearchBox library (com.wyt.searchbox), written from the app's calls:
// a search dialog with one text field; a submitted, non-blank keyword goes to the listener.
package com.wyt.searchbox;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.wyt.searchbox.custom.IOnSearchClickListener;

public class SearchFragment extends DialogFragment {
    private IOnSearchClickListener listener;
    private EditText input;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the dialog is a plain AlertDialog with one text field. The library's own search
     * layout and its stored search history are not built.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        input = new EditText(getActivity());
        input.setSingleLine(true);
        input.setHint("搜索");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setView(input)
                .setPositiveButton("搜索", (d, w) -> search())
                .setNegativeButton("取消", null)
                .create();
    }

    private void search() {
        String keyword = input.getText().toString().trim();
        if (keyword.isEmpty()) return;
        dismiss();
        if (listener != null) listener.OnSearchClick(keyword);
    }
}
