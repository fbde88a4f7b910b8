/*
 * A search runs only when the keyboard's search action fires. The trimmed text goes to search,
 * which rebuilds mSearchList in place from HomeDrawerMain.mSubList and tells the adapter to
 * redraw. The adapter receives mSearchList once in onCreate, so the list must be cleared and
 * refilled, never replaced.
 */
package com.dravano.akaltv.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterSearchPrograms;
import com.dravano.akaltv.model.ProgramsModel;
import com.dravano.akaltv.model.Search;
import com.dravano.akaltv.model.SubCategories;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the programmes of the video sub-categories by name, ignoring case; a result opens
 * VideoDetails.
 */
public class SearchActivity extends AppCompatActivity {
    EditText etSearch;
    RecyclerView rv;
    /**
     * Shared with the adapter and kept as the same instance for the life of the activity.
     */
    ArrayList<Search> mSearchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = (EditText) findViewById(R.id.etSearch);
        rv = (RecyclerView) findViewById(R.id.rvSearch);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(new AdapterSearchPrograms(this, mSearchList));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String query) {
        // The list is cleared first, so an empty query or a search with no hits also wipes the
        // previous results from the screen.
        mSearchList.clear();
        if (query.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.EnterSearch), Toast.LENGTH_SHORT).show();
        } else {
            // Both sides are lowered with Locale.ROOT, so matching doesn't depend on the device
            // language; for example, "Katha" matches an episode named "katha vichar".
            String lowerQuery = query.toLowerCase(Locale.ROOT);
            for (SubCategories sub : HomeDrawerMain.mSubList) {
                for (ProgramsModel p : sub.getmProgramslist()) {
                    if (p.getEpisodeName().toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                        // Every programme of every sub-category is checked, so a programme that
                        // sits in two sub-categories appears twice.
                        mSearchList.add(new Search(p.getEpisodeId(), p.getEpisodeName(), p.getEpisodeSubName(), p.getEpisodeDate(), p.getEpisodeDesc(), p.getEpisodeImage(), p.getEpisodeNo(), p.getVideoId(), p.getEpisodeType(), p.getEpisodeUrl()));
                    }
                }
            }
            if (mSearchList.isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.NoResult), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs in every case, including the empty query, so the cleared list is what gets shown.
        rv.getAdapter().notifyDataSetChanged();
    }
}
