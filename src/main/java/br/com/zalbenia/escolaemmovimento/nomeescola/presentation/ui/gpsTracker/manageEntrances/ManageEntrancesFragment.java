/*
 * Reads the entrances from its arguments once, when its view is made, and rebuilds the list's
 * adapter from them each time the shown segment changes. onSegmentClick can arrive before the view
 * exists; it then only records the index, and onCreateView shows that segment. Each entrance falls
 * into exactly one segment, by its arrived flag.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.manageEntrances;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.Entrance;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.components.segmentedControl.SegmentedControl;

/**
 * Lists the entrances it was handed (the "ENTRANCES" extra, wrapped by Parceler): segment 0 of
 * the action bar's control shows those still on their way, segment 1 those at the entrance.
 */
public class ManageEntrancesFragment extends Fragment implements SegmentedControl.OnSegmentedControlClickListener {

    public static final String ENTRANCES = "ENTRANCES";
    /**
     * Only this index selects arrived entrances; any other index, 0 included, shows those not yet
     * arrived.
     */
    public static final int SEGMENT_ARRIVED = 1;

    private List<Entrance> entrances;
    /**
     * Starts at 0, so the first list shows the entrances still on their way.
     */
    private int segment;
    private ListView listView;

    public static ManageEntrancesFragment newInstance(Bundle extras) {
        ManageEntrancesFragment fragment = new ManageEntrancesFragment();
        // The Bundle copy constructor gives the fragment its own mapping, so later changes to the
        // caller's bundle do not reach the arguments.
        fragment.setArguments(new Bundle(extras));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manage_entrances_fragment, container, false);
        List<Entrance> given = Parcels.unwrap(requireArguments().getParcelable(ENTRANCES));
        // A missing list becomes an empty one, so showSegment can always iterate and the empty
        // view shows.
        entrances = given == null ? new ArrayList<Entrance>() : given;
        listView = view.findViewById(R.id.manage_entrances_list);
        // The ListView shows this view in place of its rows whenever the adapter is empty.
        listView.setEmptyView(view.findViewById(R.id.manage_entrances_empty));
        showSegment();
        return view;
    }

    @Override
    public void onSegmentClick(int index) {
        segment = index;
        // Before onCreateView there is no list to fill; the stored index is used once the view is
        // created.
        if (listView != null) {
            showSegment();
        }
    }

    private void showSegment() {
        List<String> rows = new ArrayList<>();
        for (Entrance entrance : entrances) {
            // The flag is compared with the segment test; for example arrived true with segment 1
            // gives true == true and is kept, while arrived false with segment 0 gives false ==
            // false and is kept.
            if (entrance.arrived == (segment == SEGMENT_ARRIVED)) {
                rows.add(getString(R.string.manage_entrances_row, entrance.studentName, entrance.guardianName));
            }
        }
        // A fresh adapter on each call replaces the old rows completely rather than changing them.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
    }
}
