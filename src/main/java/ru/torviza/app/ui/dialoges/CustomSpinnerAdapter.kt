/*
 * Adapts a list of raw Gson-parsed choice maps for a spinner and shows each entry as its text
 * followed by its price. The closed spinner and the dropdown rows both go through one builder
 * method. That method copies the LinkedTreeMap's Boolean and String values into a JsonObject,
 * deserializes it as a Choice and fills a freshly inflated row. convertView is never reused, and
 * the resId layout must contain a TextView with id text.
 */
package ru.torviza.app.ui.dialoges

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap

import ru.torviza.app.R
import ru.torviza.app.data.remote.models.registerEvent.Choice

class CustomSpinnerAdapter(
    context: Context,
    private val resId: Int,
    private val choices: List<Any?>
) :
    ArrayAdapter<Any?>(context, resId, choices) {
    override fun getItem(position: Int): Any? {
        return choices[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomDropDownView(position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return getCustomDropDownView(position, parent)
    }

    override fun getCount(): Int {
        return choices.size
    }

    private fun getCustomDropDownView(position: Int, parent: ViewGroup?): View {
        // Rebuild the raw Gson map as a JsonObject so it can be parsed into a Choice
        val jsonObject = JsonObject()
        // Every element must be a LinkedTreeMap, or this cast throws ClassCastException.
        val map = choices[position] as LinkedTreeMap<String, *>
        val set = map.keys
        for (s in set) {
            // Numbers, nested objects and nulls are skipped, so the matching Choice fields stay
            // unset after deserialization.
            if (map[s] is Boolean) {
                jsonObject.addProperty(s, map[s] as Boolean)
            } else if (map[s] is String) jsonObject.addProperty(
                s,
                map[s] as String
            )
        }
        val choice = Gson().fromJson(jsonObject, Choice::class.java)
        // For example, text "Standard" and price "500" produce the label "Standard 500".
        val text = choice.text + " " + choice.price
        val view: View =
            LayoutInflater.from(context).inflate(resId, parent, false)
        val textView = view.findViewById<View>(R.id.text) as TextView
        textView.text = text
        return view
    }
}
