/*
 * Holds the state shared by the video course activity and its fragments, which all obtain it with
 * the activity as owner. The getters create their LiveData on first call. The fullscreen flag
 * starts false and the integer set starts empty. The element holder starts with no value, so its
 * observers fire only once a unit has been posted.
 */
package com.selmetec.dls.features.videocourse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model2.CourseElement;
import app.model2.Unit;

import app.model.RepositoryItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class VideoCourseViewModel extends ViewModel
{
	public static final class MainVideoElement
	{
		/**
		 * Read by the pager's buildTabs to decide on the elements tab, and not part of equals or
		 * hashCode.
		 */
		public ArrayList< CourseElement > modules;
		public Unit unit;

		public String moduleName;

		public MainVideoElement( String moduleName, Unit unit )
		{
			this.moduleName = moduleName;
			this.unit = unit;
		}

		@Override
		public boolean equals( Object other )
		{
			if ( this == other )
			{
				return true;
			}

			if ( ! ( other instanceof MainVideoElement ) )
			{
				return false;
			}

			MainVideoElement otherMainVideoElement = (MainVideoElement) other;

			// Equality covers only the module name and the unit, and Objects.equals lets either be
			// null.
			if ( ! Objects.equals( moduleName, otherMainVideoElement.moduleName ) )
			{
				return false;
			}

			if ( ! Objects.equals( unit, otherMainVideoElement.unit ) )
			{
				return false;
			}

			return true;
		}

		@Override
		public int hashCode()
		{
			// Calls hashCode on both fields, so both must be non-null here.
			return 31 * moduleName.hashCode() + unit.hashCode();
		}

		@Override
		public String toString()
		{
			return "MainVideoElement(moduleName=" + moduleName + ", unit=" + unit + ')';
		}
	}


	public MutableLiveData< CourseElement > modulesLiveData;

	public MutableLiveData< RepositoryItem > contentLiveData;

	public MutableLiveData< Boolean > flagLiveData;
	public MutableLiveData< MainVideoElement > elementLiveData;
	public MutableLiveData< HashSet< Integer > > expandedGroupsLiveData;

	public final MutableLiveData< Boolean > getFlagLiveData()
	{
		if ( flagLiveData == null )
		{
			flagLiveData = new MutableLiveData<>();
			flagLiveData.setValue( false );
		}

		return flagLiveData;
	}

	public final MutableLiveData< MainVideoElement > getElementLiveData()
	{
		if ( null == elementLiveData )
		{
			elementLiveData = new MutableLiveData<>();
		}

		return elementLiveData;
	}


	public final MutableLiveData< HashSet< Integer > > getExpandedGroupsLiveData()
	{
		if ( expandedGroupsLiveData == null )
		{
			expandedGroupsLiveData = new MutableLiveData<>();
			expandedGroupsLiveData.setValue( new HashSet<>() );
		}

		return expandedGroupsLiveData;
	}
}
