package common

/** A module object of the view-model component; [kind] says which module it stands for. */
class AppLifecycle(val kind: Int)
