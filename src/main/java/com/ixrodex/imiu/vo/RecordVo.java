/*
 * Plain mutable record of a team's totals that defines value equality over all six fields, so it
 * can serve as a key in hash-based collections or be compared after being rebuilt. hashCode and
 * equals read the same fields, which keeps equal objects at equal hashes. Changing a field after
 * the object is put into a HashSet or HashMap changes its hash and hides it from lookup.
 */
package com.ixrodex.imiu.vo;

import java.util.ArrayList;

public class RecordVo {

	/*
	 * id:队伍ID ft_name:队伍名 ft_image：队伍头像链接 ft_members:队伍成员 用 “,”号 隔开。 ft_sum：已胜场数
	 * 
	 */
	
	private int id;
	private String ft_name;
	private String ft_image;
	private String ft_members;
	private int ft_sum;
	private ArrayList<Team> user_list;
	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFt_name() {
		return ft_name;
	}

	public void setFt_name(String ft_name) {
		this.ft_name = ft_name;
	}

	public String getFt_image() {
		return ft_image;
	}

	public void setFt_image(String ft_image) {
		this.ft_image = ft_image;
	}

	public String getFt_members() {
		return ft_members;
	}

	public void setFt_members(String ft_members) {
		this.ft_members = ft_members;
	}

	public int getFt_sum() {
		return ft_sum;
	}

	public void setFt_sum(int ft_sum) {
		this.ft_sum = ft_sum;
	}

	public ArrayList<Team> getUser_list() {
		return user_list;
	}

	public void setUser_list(ArrayList<Team> user_list) {
		this.user_list = user_list;
	}

	/**
	 * Folds each field into a running total with multiplier 31, counting null as 0. For example,
	 * with all strings and user_list null, ft_sum 2 and id 5, the steps give 31, 961, 29791,
	 * 923523, 28629218 and finally 887505758. Larger values wrap on int overflow without error.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ft_image == null) ? 0 : ft_image.hashCode());
		result = prime * result + ((ft_members == null) ? 0 : ft_members.hashCode());
		result = prime * result + ((ft_name == null) ? 0 : ft_name.hashCode());
		result = prime * result + ft_sum;
		result = prime * result + id;
		result = prime * result + ((user_list == null) ? 0 : user_list.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so a subclass instance is never equal to a RecordVo, even with
		// identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		RecordVo other = (RecordVo) obj;
		if (ft_image == null) {
			if (other.ft_image != null) {
				return false;
			}
		} else if (!ft_image.equals(other.ft_image)) {
			return false;
		}
		if (ft_members == null) {
			if (other.ft_members != null) {
				return false;
			}
		} else if (!ft_members.equals(other.ft_members)) {
			return false;
		}
		if (ft_name == null) {
			if (other.ft_name != null) {
				return false;
			}
		} else if (!ft_name.equals(other.ft_name)) {
			return false;
		}
		if (ft_sum != other.ft_sum) {
			return false;
		}
		if (id != other.id) {
			return false;
		}
		// Compares the lists element by element through ArrayList.equals, so element order
		// matters.
		if (user_list == null) {
			if (other.user_list != null) {
				return false;
			}
		} else if (!user_list.equals(other.user_list)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "RecordVo [id=" + id + ", ft_name=" + ft_name + ", ft_image=" + ft_image + ", ft_members=" + ft_members
				+ ", ft_sum=" + ft_sum + ", user_list=" + user_list + "]";
	}

}
