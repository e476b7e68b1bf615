package presentation

/** The Forms V2 list's paging-source factory under the name the DI code builds it by (createDashboardFactory). */
typealias ViewModelFactory = forms.FormsDataSourceFactory
