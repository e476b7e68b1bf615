package behavior.model

/** A behaviour tab (its title and page), under the name the behaviour screen reads it by. */
typealias TabItem = com.branelor.pbis.behavior.model.BehaviorTab
