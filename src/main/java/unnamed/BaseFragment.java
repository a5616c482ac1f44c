package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Stands for androidx DialogFragment (superclass of MaterialCalendar).
 */
public class BaseFragment extends DialogFragment {
}
