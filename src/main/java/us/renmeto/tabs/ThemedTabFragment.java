/*
 * Abstract fragment that shows a ViewPager with a TabLayout and header, colored from ThemeManager,
 * and leaves the pages to subclasses. onCreateView inflates the layout and, when an activity is
 * already attached, runs setupTabs; otherwise onActivityCreated runs it once the activity is
 * known. setupTabs finds the views, applies the theme, creates the PageAdapter, lets the subclass
 * fill it through addPages and addPage, and then binds pager and tabs together. Tab and page
 * callbacks keep selectedTab at the position most recently reported.
 */
package us.renmeto.tabs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renmeto.R;
import us.renmeto.adapters.PageAdapter;
import us.renmeto.theme.ThemeManager;
import us.renmeto.theme.ThemePrefs;

public abstract class ThemedTabFragment extends Fragment
		implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
	private View rootView;
	private TabLayout tabLayout;
	private AppCompatActivity activity;
	private ViewPager pager;
	private PageAdapter adapter;
	/**
	 * Written by onTabSelected, onTabReselected and onPageSelected, so it follows both tab taps
	 * and swipes.
	 */
	private int selectedTab;
	private View headerView;

	/**
	 * Called from setupTabs after the adapter is created and before it is set on the pager, so
	 * pages added here appear as tabs.
	 */
	protected abstract void addPages();

	/**
	 * Read once in setupTabs; subclasses override this and getTabGravity to change the tab layout.
	 */
	public int getTabMode() {
		return TabLayout.MODE_SCROLLABLE;
	}

	public int getTabGravity() {
		return TabLayout.GRAVITY_CENTER;
	}

	public final void applyTheme() {
		// tabLayout and headerView are both assigned in setupTabs before it calls this, so past
		// this guard neither is null.
		if (tabLayout == null) return;
		// Makes sure the preferences singleton exists; the results are not used
		ThemePrefs.getInstance(activity);
		ThemePrefs.isFullFeatured();
		tabLayout.setBackgroundColor(ThemeManager.getInstance().getPrimaryColor());
		tabLayout.setTabTextColors(
				ContextCompat.getColor(
						activity, R.color.tab_text),
				Color.WHITE
		);
		headerView.setBackgroundColor(ThemeManager.getInstance().getPrimaryColor());
		setIndicatorColor(ThemeManager.getInstance().getAccentColor());
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
		// The root background follows ThemeManager's darkTheme flag, independent of whether
		// setupTabs runs now.
		if (ThemeManager.getInstance().darkTheme) {
			rootView.setBackgroundResource(R.color.background_dark);
		} else {
			rootView.setBackgroundResource(R.color.background_light);
		}
		// Setting activity here makes onActivityCreated skip a second setupTabs.
		if (getActivity() != null) {
			activity = (AppCompatActivity) getActivity();
			setupTabs();
		}
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActivity() != null) {
			activity = (AppCompatActivity) getActivity();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setup runs here only if activity is still null; rootView already exists because
		// onCreateView ran first.
		if (activity == null) {
			activity = (AppCompatActivity) getActivity();
			setupTabs();
		}
		setHasOptionsMenu(true);
	}

	/**
	 * Needs adapter to be non-null, so it works only during or after addPages inside setupTabs.
	 */
	public final void addPage(final Class<?> cls, final String title) {
		adapter.addPage(cls, title);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onTabReselected(TabLayout.Tab tab) {
		selectedTab = tab.getPosition();
	}

	public void onTabUnselected(TabLayout.Tab tab) {

	}

	public void onTabSelected(TabLayout.Tab tab) {
		selectedTab = tab.getPosition();
	}

	@Override
	public void onPageSelected(int position) {
		selectedTab = position;
	}

	/**
	 * Needs tabLayout, so it must not be called before setupTabs.
	 */
	public final void setIndicatorColor(int color) {
		tabLayout.setSelectedTabIndicatorColor(color);
	}

	private void setupTabs() {
		pager = rootView.findViewById(R.id.view_pager);
		tabLayout = rootView.findViewById(R.id.tab_layout);
		tabLayout.setTabGravity(getTabGravity());
		tabLayout.setTabMode(getTabMode());
		headerView = rootView.findViewById(R.id.header);
		applyTheme();
		// The adapter must exist before addPages, since pages are added through addPage.
		adapter = new PageAdapter(activity, this);
		addPages();
		pager.setAdapter(adapter);
		// Opens the last page: with 3 pages the current item becomes 2. With no pages the call is
		// skipped.
		if (adapter.getCount() > 0)
			pager.setCurrentItem(adapter.getCount() - 1);
		pager.addOnPageChangeListener(this);
		tabLayout.addOnTabSelectedListener(this);
		// Links the tabs to the pager so the tabs take their titles from the adapter.
		tabLayout.setupWithViewPager(pager);
	}

}
