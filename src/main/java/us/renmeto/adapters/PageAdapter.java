/*
 * Keeps page classes and titles in two parallel lists filled by addPage, so a class and its title
 * always share an index. FragmentPagerAdapter asks getItem for a page only when needed, and
 * getItem builds a new instance of the class at that position with the activity as context.
 */
package us.renmeto.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed screen, held by the fragment's child FragmentManager. Each page is an
 * instance of its class, titled with its title.
 */
public class PageAdapter extends FragmentPagerAdapter {
	private final AppCompatActivity activity;
	private final List<Class<?>> classes = new ArrayList<>();
	private final List<String> titles = new ArrayList<>();

	public PageAdapter(AppCompatActivity activity, Fragment fragment) {
		super(fragment.getChildFragmentManager());
		this.activity = activity;
	}

	public void addPage(Class<?> cls, String title) {
		classes.add(cls);
		titles.add(title);
		// Tells the pager that the count changed, since ViewPager rejects a count that changes
		// without notice.
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// Fragment.instantiate needs a public no-argument constructor on the class.
		return Fragment.instantiate(activity, classes.get(position).getName());
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
