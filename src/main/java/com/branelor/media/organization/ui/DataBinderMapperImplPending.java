// The organization mapper's case for schools_menu_fragment, whose binding (app/databinding4/WardBannerBinding.kt)
// doesn't compile yet; it goes back into DataBinderMapperImpl's switch unchanged as that binding lands. Out of the build.
import app.databinding4.WardBannerBinding;
        case  LAYOUT_SCHOOLSMENUFRAGMENT: {
          if ("layout/schools_menu_fragment_0".equals(tag)) {
            return new WardBannerBinding(view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_fragment is invalid. Received: " + tag);
        }
