// Stand-in for Fabric API's Event: listeners are kept in order and the invoker calls each of them.
package net.fabricmc.fabric.api.event

class Event<T>(private val invokerFactory: (List<T>) -> T) {
    private val listeners = ArrayList<T>()
    fun register(listener: T) { listeners.add(listener) }
    fun invoker(): T = invokerFactory(listeners)
}
