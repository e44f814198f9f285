// Stand-in for androidx.fragment's SpecialEffectsController.Operation (package-private there): a fragment's pending change.
package transition;

import androidx.fragment.app.Fragment;

public final class FragmentOperation {
    public final Fragment fragment;

    public FragmentOperation(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String toString() {
        return String.valueOf(fragment);
    }
}
