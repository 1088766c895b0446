package stubs.device;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.Entrance;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.manageEntrances.activity.ManageEntrancesActivity;

/**
 * Part of the device stand-in: stands in for the GPS screen outside this code that opens the
 * entrances screen; it hands ManageEntrancesActivity the entrances of the seed's "gpsEntrances".
 */
public class EntrancesOpener extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Entrance[] entrances = new Gson().fromJson(Device.server.data().get("gpsEntrances"), Entrance[].class);
        ManageEntrancesActivity.startWithEntrances(requireActivity(), new ArrayList<>(Arrays.asList(entrances)));
    }
}
