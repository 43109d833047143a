package base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's list fragments (FragmentListAdapter pages); clicks on items are taken only
 * while clickEnabled is set.
 */
public class BaseFragment extends Fragment {
    public boolean clickEnabled = true;
}
