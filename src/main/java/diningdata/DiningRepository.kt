package diningdata

/** The dining menus' use case, under the name the dining paging branch casts to. */
typealias DiningRepository = menususecase.GetMenusUseCase
