// The classwork module's dependency mapper of the submit-assignment module, which is not in the
// build yet; it goes back into DataBinderMapperImpl.collectDependencies unchanged as that module
// lands. Out of the build.
        result.add(new com.branelor.submit.assignment.DataBinderMapperImpl());
