// A line of app.databinding3.ChatItemBindingImpl.executeBindings that the real flags class has no
// use for (RoomsFeatureFlags reads flaggedMessages as a plain property). Out of the build.
            wf.u_2 property = RoomsFeatureFlags.delegatedProperties[5];
