package com.dorrador.bigbang.ocr.login.views.countryregionpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.login.databinding.ActivityPickBinding
import com.dorrador.bigbang.ocr.login.databinding.ItemCountryRegionBinding
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Picks the country or region of a phone number. The list holds every region libphonenumber knows,
 * by name, with its calling code; the search box filters by name or code and the side bar jumps to a
 * letter. The pick is returned as JSON in the "country" extra (see [CountryOrRegion.fromJson]).
 */
class PickActivity : AppCompatActivity() {

    companion object {
        /** The search box's clear button: empties the search text. */
        @JvmStatic
        fun clearSearchText(editText: EditText, view: View) {
            editText.setText("")
        }
    }

    private class Entry(val name: String, val country: CountryOrRegion)

    private lateinit var binding: ActivityPickBinding
    private val all = ArrayList<Entry>()
    private val shown = ArrayList<Entry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val util = PhoneNumberUtil.getInstance()
        for (region in util.supportedRegions) {
            val name = Locale("", region).displayCountry
            all.add(Entry(name, CountryOrRegion(util.getCountryCodeForRegion(region), region)))
        }
        all.sortBy { it.name }
        shown.addAll(all)
        binding.rvPick.layoutManager = LinearLayoutManager(this)
        binding.rvPick.adapter = adapter
        binding.backIcon.setOnClickListener { finish() }
        binding.ibClearDelete.setOnClickListener { clearSearchText(binding.etSearch, it) }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filter(s?.toString()?.trim() ?: "")
            }
        })
        binding.side.onLetterChanged = { letter ->
            binding.tvLetter.visibility = if (letter == null) View.GONE else View.VISIBLE
            if (letter != null) {
                binding.tvLetter.text = letter
                val position = shown.indexOfFirst { it.name.startsWith(letter, ignoreCase = true) }
                if (position >= 0) {
                    (binding.rvPick.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    private fun filter(text: String) {
        shown.clear()
        val code = text.removePrefix("+")
        for (entry in all) {
            if (text.isEmpty() || entry.name.contains(text, ignoreCase = true)
                || (code.isNotEmpty() && entry.country.code.toString().startsWith(code))
            ) {
                shown.add(entry)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun pick(entry: Entry) {
        setResult(Activity.RESULT_OK, Intent().putExtra("country", Gson().toJson(entry.country)))
        finish()
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = ItemCountryRegionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = shown[position]
            val item = ItemCountryRegionBinding.bind(holder.itemView)
            item.tvName.text = entry.name
            item.tvCode.text = "+" + entry.country.code
            holder.itemView.setOnClickListener { pick(entry) }
        }

        override fun getItemCount(): Int = shown.size
    }
}
