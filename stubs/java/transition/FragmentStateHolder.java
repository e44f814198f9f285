// Stand-in for androidx.fragment's FragmentStateManager (package-private there): the fragment whose state it drives.
package transition;

import androidx.fragment.app.Fragment;

public final class FragmentStateHolder {
    public final Fragment fragment;

    public FragmentStateHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String toString() {
        return String.valueOf(fragment);
    }
}
