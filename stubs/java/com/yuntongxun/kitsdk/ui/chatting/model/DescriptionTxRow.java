// Stand-in for the project's own addition to the Yuntongxun IM kit's sent-text row: the same switch as
// DescriptionRxRow.
package com.yuntongxun.kitsdk.ui.chatting.model;

public class DescriptionTxRow extends DescriptionRxRow {
}
