/*
 * Inflates a layout with one button whose click asks the host activity to enter the app, but only
 * when that host is a GuideActivity.
 */
package com.belvoro.cssj.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.belvoro.cssj.GuideActivity;
import com.belvoro.cssj.R;

/**
 * Last guide page: its entry button hands over to GuideActivity.entryApp.
 */
public class EntryFragment extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_guide_entry, container, false);
        view.findViewById(R.id.entryBtn).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // instanceof is false when getActivity returns null after detaching, so a late
                // click does nothing.
                if (getActivity() instanceof GuideActivity)
                {
                    ((GuideActivity) getActivity()).entryApp();
                }
            }
        });
        return view;
    }
}
