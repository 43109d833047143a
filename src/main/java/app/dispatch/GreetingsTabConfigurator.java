package app.dispatch;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.fragment.GreetingsFragment;

import app.adapters.FragmentListAdapter;
import binding.CustomTabBinding;
import colors.ContextColorHelper;
import sync.TaskExecutor;
import transport.TransportTarget;

/**
 * Two unrelated uses, chosen by constructor: execute() reschedules an upload and f() builds a tab
 * view. Each method casts target and adapter to its own types, so calling the other one throws
 * ClassCastException.
 */
public final class GreetingsTabConfigurator implements TaskExecutor.TaskExecutorListener, com.google.android.material.tabs.d_2.b_2 {
   public final Object target;
   public final int position;
   public final Object adapter;

   public GreetingsTabConfigurator(GreetingsFragment fragment, int position, FragmentListAdapter adapter) {
      target = fragment;
      this.position = position;
      this.adapter = adapter;
   }

   /**
    * In this form, position holds the attempt count and adapter holds the work spec.
    */
   public GreetingsTabConfigurator(UploadManager manager, TransportTarget workSpec, int position) {
      target = manager;
      adapter = workSpec;
      this.position = position;
   }

   @Override
   public Object execute() {
      UploadManager manager = (UploadManager) target;
      TransportTarget workSpec = (TransportTarget) adapter;
      // For example, attempt 2 schedules attempt 3.
      int nextAttempt = position + 1;
      manager.scheduler.schedule(workSpec, nextAttempt);
      return null;
   }

   @Override
   public void f(TabLayout.g_2 tab, int position) {
      Fragment fragment = (GreetingsFragment) target;
      FragmentListAdapter adapter = (FragmentListAdapter) this.adapter;
      CustomTabBinding binding = CustomTabBinding.bind(fragment.getLayoutInflater()
              .inflate(R.layout.custom_tab_text_view, null, false));

      // Only the tab at the stored position gets end_color1 with white text; every other tab gets
      // titleBg with grey.
      if (position == this.position) {
         ((MaterialCardView) binding.card).setCardBackgroundColor(ContextColorHelper.getColor(fragment.requireContext(),
                 R.color.end_color1));
         ((TextView) binding.title).setTextColor(ContextColorHelper.getColor(fragment.requireContext(), R.color.white));
      } else {
         ((MaterialCardView) binding.card).setCardBackgroundColor(ContextColorHelper.getColor(fragment.requireContext(),
                 R.color.titleBg));
         ((TextView) binding.title).setTextColor(ContextColorHelper.getColor(fragment.requireContext(), R.color.grey));
      }

      ((TextView) binding.title).setText((String) adapter.titles.get(position));
      tab.e = (RelativeLayout) binding.root;
      TabLayout.i_2 view = tab.h;
      if (view != null) {
         view.e();
      }
   }
}
