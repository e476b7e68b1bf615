package menususecase

/** The menus use case, under the name the DI code builds it by (createDataSource). */
typealias MenusDataSource = GetMenusUseCase
