/*
 * Builds each page when the ViewPager first asks for it. FragmentPagerAdapter keeps created
 * fragments in the FragmentManager and reuses them, so getItem runs once per position.
 */
package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.wallpaper.grid.WallpaperGridFragment;

/**
 * The 4K wallpaper screen's pages: one WallpaperGridFragment per page, told its page by the "pos"
 * argument. The screen has no tabs and the server serves one kind of wallpaper, so there is one
 * page.
 */
public class WallpaperPagerAdapter extends FragmentPagerAdapter {

    public WallpaperPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the visible page reaches the resumed state; other pages stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        WallpaperGridFragment fragment = new WallpaperGridFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
