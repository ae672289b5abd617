// Stand-in for the Easemob IM SDK's EMContact: only the parent type of vo.Contacts and vo.GuanZhu.
package com.easemob.chat;

public class EMContact {
}
