package app.clicks

/** An icon that switches between its two states when clicked (SecondaryClickListener kind 0). */
interface IconToggleDelegate {
    fun toggle()
}
