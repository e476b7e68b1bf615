package common

/**
 * The view-model component's module objects, merged into one class: [kind] says which module an
 * instance stands for. The modules hold no state.
 */
class ViewCompatListener(val kind: Int)
