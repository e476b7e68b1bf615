// Dependency mappers of the menu module's DataBinderMapperImpl.collectDependencies whose bindings
// don't compile yet; they go back into its list unchanged as those modules land. Out of the build.
    // Capacity 5 matches the five mappers added below.
    result.add(new com.branelor.media.sytalix.details.DataBinderMapperImpl());
    result.add(new com.branelor.media.settings.ui.DataBinderMapperImpl());
