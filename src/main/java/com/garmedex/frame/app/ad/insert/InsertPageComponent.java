/*
 * Declares the insert page's component: a builder that needs an AppComponent and an
 * InsertPageView, and an inject method for InsertPageActivity.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.di.component.AppComponent;

public interface InsertPageComponent {
  void inject(InsertPageActivity activity);

  interface Builder {
    InsertPageComponent build();

    Builder appComponent(AppComponent component);

    Builder view(InsertPageView view);
  }
}
