package evvarix.travdict.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import evvarix.travdict.R;

/**
 * Title of the sites screen: the list/map toggle, whose changes go to the activity.
 */
public class TitleFragment extends Fragment {

    /**
     * true asks for the map, false for the list.
     */
    public interface SwitchBtClick {
        void swBtclick(boolean status);
    }

    ToggleButton btSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_title, container, false);
        btSwitch = view.findViewById(R.id.bt_switch);
        btSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((SwitchBtClick) getActivity()).swBtclick(isChecked);
            }
        });
        return view;
    }

    public void setBtOff() {
        btSwitch.setChecked(false);
    }
}
