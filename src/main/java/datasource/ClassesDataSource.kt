/*
 * Holds a mapper and the classes API privately and declares no members.
 */
package datasource

import classes.RoomsClassesApi as ClassesApi
import app.selectiondialog.MappingUtils

class ClassesDataSource(
    private val mapper: MappingUtils,
    private val api: ClassesApi,
) {

}
