package roomsmenu

/** Entry point of RoomsMenuFragment's component: RoomsMenuFragment asks it for nothing to inject. */
interface RoomsMenuFragmentComponent
