package menus

/** The dining menu's data source factory, under the name the DI code builds it by (createMenusViewModel). */
typealias MenusViewModel = datasource.DiningDataSourceFactory
