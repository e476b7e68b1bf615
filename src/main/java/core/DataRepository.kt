package core

/** A repository over one data source, which ServiceWrapper loads through. */
class DataRepository(val source: Any)
