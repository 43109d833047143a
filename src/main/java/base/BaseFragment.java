package base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's list and panel fragments. clickEnabled lets a screen ignore item taps while
 * it is busy.
 */
public class BaseFragment extends Fragment {
    public boolean clickEnabled = true;
}
