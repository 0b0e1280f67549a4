/*
 * Shows QuestionBean questions as a list of text rows inside PrivilegeActivity. setDate replaces
 * the contents and redraws the list. Each bound row sends taps to ClickDispatcher with the
 * question and kind 14.
 */
package com.dorrador.bigbang.ocr.pay.ui.adapter;

import app.tasks.ClickDispatcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.pay.R;
import com.dorrador.bigbang.ocr.pay.bean.QuestionBean;
import com.dorrador.bigbang.ocr.pay.ui.activity.PrivilegeActivity;


import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter {
   public final PrivilegeActivity activity;
   public final AnswerListener listener;
   /**
    * Owned by the adapter. setDate copies elements into it instead of keeping the caller's list.
    */
   public final ArrayList questions;

   public QuestionAdapter(PrivilegeActivity activity, AnswerListener listener) {
      this.activity = activity;
      this.listener = listener;
      this.questions = new ArrayList();
   }

   /**
    * Replaces the questions shown and redraws the list.
    */
   public final void setDate(java.util.List list) {
      // list must not be null, or addAll throws. Clearing first means questions from earlier calls
      // never remain.
      this.questions.clear();
      this.questions.addAll(list);
      this.notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      return this.questions.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolder viewHolder = (ViewHolder) holder;
      QuestionBean question = (QuestionBean) this.questions.get(position);
      viewHolder.questionText.setText(question.question);
      // Created again on each bind, so a recycled row reports the question it now shows.
      viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, question, 14));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The activity serves as the Context for inflation.
      View view = LayoutInflater.from(this.activity).inflate(R.layout.item_question_layout, parent, false);
      return new ViewHolder(view);
   }

   /**
    * Where a tapped question's answer page opens (ClickDispatcher kind 14 reads host).
    */
   public static class AnswerListener {
      public final PrivilegeActivity host;

      public AnswerListener(PrivilegeActivity host) {
         this.host = host;
      }
   }

   public static class ViewHolder extends RecyclerView.ViewHolder {
      public final TextView questionText;

      public ViewHolder(View view) {
         super(view);
         this.questionText = (TextView) view.findViewById(R.id.question_tv);
      }
   }
}
