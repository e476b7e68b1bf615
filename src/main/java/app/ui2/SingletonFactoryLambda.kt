/*
 * Supplies factories as lambdas: only arity 0 builds something, a new PropertyChangeRegistry on
 * each call, while every other arity returns Unit.
 */
package app.ui2

import androidx.databinding.PropertyChangeRegistry

class SingletonFactoryLambda(
    private val arity: Int
) : () -> Any {
    override operator fun invoke(): Any = when (arity) {
        0 -> PropertyChangeRegistry()
        else -> Unit
    }

    companion object {
        /**
         * CallbackViewModel uses this through lazy, which keeps the first registry; invoking
         * CREATE_LIST directly would give a new, empty registry each time.
         */
        val CREATE_LIST = SingletonFactoryLambda(0)

        // Instances 1 and 12 are created but not kept.
        init {
            SingletonFactoryLambda(1)
        }

        val UNIT_A = SingletonFactoryLambda(2)
        val UNIT_B = SingletonFactoryLambda(3)
        val UNIT_C = SingletonFactoryLambda(4)
        val UNIT_D = SingletonFactoryLambda(5)
        val UNIT_E = SingletonFactoryLambda(6)
        val UNIT_F = SingletonFactoryLambda(7)
        val UNIT_G = SingletonFactoryLambda(8)
        val UNIT_H = SingletonFactoryLambda(9)
        val UNIT_I = SingletonFactoryLambda(10)
        val UNIT_J = SingletonFactoryLambda(11)

        init {
            SingletonFactoryLambda(12)
        }

        val UNIT_K = SingletonFactoryLambda(13)
        val UNIT_L = SingletonFactoryLambda(14)
        val UNIT_M = SingletonFactoryLambda(15)
    }
}
