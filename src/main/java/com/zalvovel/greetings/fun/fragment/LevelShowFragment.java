/*
 * Shows the game's levels in a two-column grid. When the view is created it either shows the
 * cached MyApplication.instance2.items at once or asks LevelManager to load them, expecting
 * showLevels to be called back. onDestroyView unregisters only if this fragment is still the
 * loader, so a newer instance is not cleared. showLevels builds a fresh LevelAdapter on each call.
 */
package com.zalvovel.greetings.fun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.MyApplication;

import java.util.ArrayList;

import ads.manager.AdActivity;
import app.levels.LevelManager;
import app.levels2.LevelAdapter;
import app.listener.LevelShowHost;
import app.model.Level2;

/**
 * The game's level list (destination navigation_fun). It registers itself as
 * MyApplication.loader, so LevelManager.loadLevels can hand it the levels; a tap on a level is
 * handled by LevelClickListener.
 */
public final class LevelShowFragment extends Fragment implements LevelAdapter.LevelAdapterListener, LevelShowHost {
    public RecyclerView recyclerView;
    public LevelAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_show, container, false);
        recyclerView = view.findViewById(R.id.level_list);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before loadLevels runs, so any levels it produces have a host to reach.
        MyApplication.instance2.loader = this;
        if (MyApplication.instance2.items != null) {
            showLevels(MyApplication.instance2.items);
        } else {
            LevelManager.getInstance().loadLevels();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A level won meanwhile raised "max": the rows rebind with the new lock state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        if (MyApplication.instance2.loader == this) {
            MyApplication.instance2.loader = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showLevels(ArrayList<Level2> levels) {
        // A result arriving while the fragment is not added is dropped; requireActivity below
        // would otherwise throw.
        if (recyclerView == null || !isAdded()) {
            return;
        }
        // The host activity must be an AdActivity; any other host fails here with
        // ClassCastException.
        adapter = new LevelAdapter((AdActivity) requireActivity(), levels, this);
        recyclerView.setAdapter(adapter);
    }
}
