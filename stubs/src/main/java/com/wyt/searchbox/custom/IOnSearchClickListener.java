// Stand-in for the SearchBox library (com.wyt.searchbox), written from the app's calls:
// the listener that SearchFragment hands the typed keyword to.
package com.wyt.searchbox.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
