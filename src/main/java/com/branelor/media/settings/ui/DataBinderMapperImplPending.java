// Cases of the settings module's DataBinderMapperImpl.getDataBinder whose bindings don't compile yet
// (push settings, the time-zone list and its rows); they go back into its switch unchanged as that screen lands.
// Out of the build.
import app.settings.binding.NotificationsBindingImpl;
import app.settings.binding.TimezoneListFragmentBinding;
import app.settings.binding.TimezoneItemBinding;
        case  LAYOUT_NOTIFICATIONSSETTINGSFRAGMENT: {
          if ("layout/notifications_settings_fragment_0".equals(tag)) {
            return new NotificationsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for notifications_settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEZONELISTFRAGMENT: {
          if ("layout/timezone_list_fragment_0".equals(tag)) {
            return new TimezoneListFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for timezone_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEZONELISTITEM: {
          if ("layout/timezone_list_item_0".equals(tag)) {
            return new TimezoneItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for timezone_list_item is invalid. Received: " + tag);
        }
