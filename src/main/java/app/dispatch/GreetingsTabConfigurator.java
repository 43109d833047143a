/*
 * Plays one of two roles depending on which constructor built it. In the first, it configures each
 * TabLayoutMediator tab with a custom card view and highlights the tab whose index equals the
 * stored position. In the second, it runs inside a synchronization guard and reschedules a
 * transport upload with the attempt count raised by one. The same fields carry the fragment and
 * list adapter in the first role and the scheduler and transport context in the second.
 */
package app.dispatch;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.ContentListFragment;

import app.adapters.FragmentListAdapter;
import binding.CustomTabBinding;

public final class GreetingsTabConfigurator implements SynchronizationGuard.CriticalSection<Object>, TabLayoutMediator.TabConfigurationStrategy {
   public final Object target;
   public final int position;
   public final Object adapter;

   /**
    * position is the index of the tab to highlight.
    */
   public GreetingsTabConfigurator(ContentListFragment fragment, int position, FragmentListAdapter adapter) {
      target = fragment;
      this.position = position;
      this.adapter = adapter;
   }

   /**
    * In this form, target is the uploader's work scheduler, position holds the attempt count and
    * adapter holds the work spec.
    */
   public GreetingsTabConfigurator(WorkScheduler scheduler, TransportContext workSpec, int position) {
      target = scheduler;
      adapter = workSpec;
      this.position = position;
   }

   @Override
   public Object execute() {
      WorkScheduler scheduler = (WorkScheduler) target;
      TransportContext workSpec = (TransportContext) adapter;
      // A stored attempt count of 2 schedules attempt 3.
      int nextAttempt = position + 1;
      scheduler.schedule(workSpec, nextAttempt);
      return null;
   }

   @Override
   public void onConfigureTab(TabLayout.Tab tab, int position) {
      Fragment fragment = (ContentListFragment) target;
      FragmentListAdapter adapter = (FragmentListAdapter) this.adapter;
      // The layout is inflated without a parent because the tab takes ownership of the view
      // through setCustomView.
      CustomTabBinding binding = CustomTabBinding.bind(fragment.getLayoutInflater()
              .inflate(R.layout.custom_tab_text_view, null, false));

      // Only the matching tab gets end_color1 with white text. Every other tab gets titleBg with
      // grey text.
      if (position == this.position) {
         ((MaterialCardView) binding.card).setCardBackgroundColor(ContextCompat.getColor(fragment.requireContext(),
                 R.color.end_color1));
         ((TextView) binding.title).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
      } else {
         ((MaterialCardView) binding.card).setCardBackgroundColor(ContextCompat.getColor(fragment.requireContext(),
                 R.color.titleBg));
         ((TextView) binding.title).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.grey));
      }

      ((TextView) binding.title).setText((String) adapter.titles.get(position));
      // adapter.titles must have an entry for every tab index the mediator passes in, or
      // get(position) fails.
      tab.setCustomView((RelativeLayout) binding.root);
   }
}
