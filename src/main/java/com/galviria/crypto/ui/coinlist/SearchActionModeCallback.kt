/*
 * Creating the mode inflates the search menu and sets up its SearchView's hint, suggestion adapter
 * and expanded state. Each text change rebuilds the suggestion cursor, and a submit and a tapped
 * suggestion both go through search. Preparing and destroying the mode are forwarded to the view.
 */
package com.galviria.crypto.ui.coinlist

import android.database.MatrixCursor
import android.provider.BaseColumns
import android.support.v4.widget.SimpleCursorAdapter
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuItem
import com.galviria.crypto.R

/**
 * The search action mode of the coin list: a SearchView whose suggestions come from onSuggest and whose
 * submitted text or picked suggestion goes to onSearch, which ends the mode.
 */
class SearchActionModeCallback(private val activity: AppCompatActivity, private val view: CoinListView) : ActionMode.Callback {

    /**
     * CursorAdapter needs a column named _id, so it comes first; name and symbol are columns 1 and
     * 2.
     */
    private val columns = arrayOf(BaseColumns._ID, "name", "symbol")

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.coin_list_search, menu)
        val searchView = menu.findItem(R.id.menu_coin_list_search).actionView as SearchView
        // Starts with no cursor; the first text change supplies one, with name on line one and
        // symbol on line two.
        val adapter = SimpleCursorAdapter(activity, android.R.layout.simple_list_item_2, null,
                arrayOf(columns[1], columns[2]), intArrayOf(android.R.id.text1, android.R.id.text2), 0)
        searchView.queryHint = activity.getString(R.string.search_hint)
        searchView.suggestionsAdapter = adapter
        searchView.isIconified = false

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search(mode, query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                val cursor = MatrixCursor(columns)
                // Each suggestion row gives name then symbol, and its list index becomes the _id:
                // a first row Bitcoin, BTC becomes (0, Bitcoin, BTC).
                view.onSuggest(newText).forEachIndexed { i, row -> cursor.addRow(arrayOf(i, row[0], row[1])) }
                adapter.changeCursor(cursor)
                return true
            }
        })
        searchView.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
            override fun onSuggestionSelect(position: Int): Boolean = false

            override fun onSuggestionClick(position: Int): Boolean {
                val cursor = adapter.cursor
                cursor.moveToPosition(position)
                // Column 1 is the name, so a tapped suggestion searches by the coin's name, not
                // its symbol.
                search(mode, cursor.getString(1))
                return true
            }
        })
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        view.onPrepareActionMode()
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {
        view.onDestroyActionMode()
    }

    private fun search(mode: ActionMode, query: String) {
        view.onSearch(query)
        // Finishing after onSearch makes the view's onDestroyActionMode run after it already has
        // the query.
        mode.finish()
    }
}
