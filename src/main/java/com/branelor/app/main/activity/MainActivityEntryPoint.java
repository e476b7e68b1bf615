package com.branelor.app.main.activity;

/** Entry point of the activity component that sets MainActivity's @Inject fields. */
public interface MainActivityEntryPoint {
  void injectMainActivity(MainActivity mainActivity);
}
